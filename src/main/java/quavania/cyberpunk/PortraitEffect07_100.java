/*
 * Supplies the asset path filter/hw07_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_100 extends ImageFilter{
    public PortraitEffect07_100() {
        super("filter/hw07_100.png");
    }
}
