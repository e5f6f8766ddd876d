/*
 * Supplies the asset path filter/hw08_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_10 extends ImageFilter{
    public PortraitEffect08_10() {
        super("filter/hw08_10.png");
    }
}
