/*
 * Supplies the asset path filter/hw06_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_70 extends ImageFilter{
    public PortraitEffect06_70() {
        super("filter/hw06_70.png");
    }
}
