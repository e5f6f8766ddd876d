/*
 * Supplies the asset path filter/hw02_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_100 extends ImageFilter{
    public PortraitEffect02_100() {
        super("filter/hw02_100.png");
    }
}
