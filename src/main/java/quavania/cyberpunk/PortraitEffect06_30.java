/*
 * Supplies the asset path filter/hw06_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_30 extends ImageFilter{
    public PortraitEffect06_30() {
        super("filter/hw06_30.png");
    }
}
