/*
 * Supplies the asset path filter/hw08_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_70 extends ImageFilter{
    public PortraitEffect08_70() {
        super("filter/hw08_70.png");
    }
}
