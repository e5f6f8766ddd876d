/*
 * Supplies the asset path filter/hw04_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_10 extends ImageFilter{
    public PortraitEffect04_10() {
        super("filter/hw04_10.png");
    }
}
