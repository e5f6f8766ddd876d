package quavania.cyberpunk;

/**
 * Exposure step of the IMAGE_ADJUST chain: level is in stops, at its neutral value.
 */
public class FilterStepFour extends FilterEffect {
    public FilterStepFour() {
        super(FilterChain.adjustment("color.rgb * pow(2.0, level)", 0.0f));
    }
}
