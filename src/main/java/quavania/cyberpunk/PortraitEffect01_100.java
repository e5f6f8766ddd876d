/*
 * Supplies the asset path filter/hw01_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_100 extends ImageFilter{
    public PortraitEffect01_100() {
        super("filter/hw01_100.png");
    }
}
