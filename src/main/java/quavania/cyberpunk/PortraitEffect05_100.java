/*
 * Supplies the asset path filter/hw05_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_100 extends ImageFilter{
    public PortraitEffect05_100() {
        super("filter/hw05_100.png");
    }
}
