/*
 * Supplies the asset path filter/hw06_100.png to the ImageFilter constructor and adds nothing
 * else.
 */
package quavania.cyberpunk;

public class PortraitEffect06_100 extends ImageFilter{
    public PortraitEffect06_100() {
        super("filter/hw06_100.png");
    }
}
