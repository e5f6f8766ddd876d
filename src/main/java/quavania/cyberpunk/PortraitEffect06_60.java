/*
 * Supplies the asset path filter/hw06_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_60 extends ImageFilter{
    public PortraitEffect06_60() {
        super("filter/hw06_60.png");
    }
}
