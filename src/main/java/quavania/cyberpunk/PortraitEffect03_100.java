/*
 * Supplies the asset path filter/hw03_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_100 extends ImageFilter{
    public PortraitEffect03_100() {
        super("filter/hw03_100.png");
    }
}
