/*
 * Supplies the asset path filter/hw04_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_20 extends ImageFilter{
    public PortraitEffect04_20() {
        super("filter/hw04_20.png");
    }
}
