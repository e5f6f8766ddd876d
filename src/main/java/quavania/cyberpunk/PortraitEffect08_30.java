/*
 * Supplies the asset path filter/hw08_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_30 extends ImageFilter{
    public PortraitEffect08_30() {
        super("filter/hw08_30.png");
    }
}
