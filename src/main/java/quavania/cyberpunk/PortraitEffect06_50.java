/*
 * Supplies the asset path filter/hw06_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_50 extends ImageFilter{
    public PortraitEffect06_50() {
        super("filter/hw06_50.png");
    }
}
