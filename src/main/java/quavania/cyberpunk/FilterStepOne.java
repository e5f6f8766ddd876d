package quavania.cyberpunk;

/**
 * Brightness step of the IMAGE_ADJUST chain: level is added to each channel, at its neutral value.
 */
public class FilterStepOne extends FilterEffect {
    public FilterStepOne() {
        super(FilterChain.adjustment("color.rgb + level", 0.0f));
    }
}
