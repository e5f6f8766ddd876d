/*
 * Supplies the asset path filter/hw06_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_40 extends ImageFilter{
    public PortraitEffect06_40() {
        super("filter/hw06_40.png");
    }
}
