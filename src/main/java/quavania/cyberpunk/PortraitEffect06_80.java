/*
 * Supplies the asset path filter/hw06_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_80 extends ImageFilter{
    public PortraitEffect06_80() {
        super("filter/hw06_80.png");
    }
}
