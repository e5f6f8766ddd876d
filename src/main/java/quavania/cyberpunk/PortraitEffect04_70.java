/*
 * Supplies the asset path filter/hw04_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_70 extends ImageFilter{
    public PortraitEffect04_70() {
        super("filter/hw04_70.png");
    }
}
