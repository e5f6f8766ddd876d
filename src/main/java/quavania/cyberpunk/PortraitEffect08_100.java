/*
 * Supplies the asset path filter/hw08_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_100 extends ImageFilter{
    public PortraitEffect08_100() {
        super("filter/hw08_100.png");
    }
}
