/*
 * Supplies the asset path filter/hw04_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_50 extends ImageFilter{
    public PortraitEffect04_50() {
        super("filter/hw04_50.png");
    }
}
