/*
 * Supplies the asset path filter/hw06_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_10 extends ImageFilter{
    public PortraitEffect06_10() {
        super("filter/hw06_10.png");
    }
}
