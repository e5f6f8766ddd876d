/*
 * Supplies the asset path filter/hw04_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_80 extends ImageFilter{
    public PortraitEffect04_80() {
        super("filter/hw04_80.png");
    }
}
