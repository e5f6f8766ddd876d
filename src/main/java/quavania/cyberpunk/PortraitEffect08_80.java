/*
 * Supplies the asset path filter/hw08_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_80 extends ImageFilter{
    public PortraitEffect08_80() {
        super("filter/hw08_80.png");
    }
}
