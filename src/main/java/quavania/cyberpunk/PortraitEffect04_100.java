/*
 * Supplies the asset path filter/hw04_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_100 extends ImageFilter{
    public PortraitEffect04_100() {
        super("filter/hw04_100.png");
    }
}
