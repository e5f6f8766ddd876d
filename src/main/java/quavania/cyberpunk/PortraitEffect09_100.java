/*
 * Supplies the asset path filter/hw09_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_100 extends ImageFilter{
    public PortraitEffect09_100() {
        super("filter/hw09_100.png");
    }
}
