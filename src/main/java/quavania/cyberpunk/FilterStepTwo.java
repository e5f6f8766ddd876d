package quavania.cyberpunk;

/**
 * Contrast step of the IMAGE_ADJUST chain: level is the spread of each channel around mid grey, at its neutral value.
 */
public class FilterStepTwo extends FilterEffect {
    public FilterStepTwo() {
        super(FilterChain.adjustment("(color.rgb - 0.5) * level + 0.5", 1.0f));
    }
}
