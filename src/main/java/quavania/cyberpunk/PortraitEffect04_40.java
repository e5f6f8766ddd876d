/*
 * Supplies the asset path filter/hw04_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_40 extends ImageFilter{
    public PortraitEffect04_40() {
        super("filter/hw04_40.png");
    }
}
