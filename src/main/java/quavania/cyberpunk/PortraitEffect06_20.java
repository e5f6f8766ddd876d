/*
 * Supplies the asset path filter/hw06_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_20 extends ImageFilter{
    public PortraitEffect06_20() {
        super("filter/hw06_20.png");
    }
}
