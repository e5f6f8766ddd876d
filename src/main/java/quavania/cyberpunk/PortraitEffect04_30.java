/*
 * Supplies the asset path filter/hw04_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_30 extends ImageFilter{
    public PortraitEffect04_30() {
        super("filter/hw04_30.png");
    }
}
