/*
 * Supplies the asset path filter/hw06_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_90 extends ImageFilter{
    public PortraitEffect06_90() {
        super("filter/hw06_90.png");
    }
}
