package quavania.cyberpunk;

/**
 * Warmth step of the IMAGE_ADJUST chain: level is red raised and blue lowered by it, at its neutral value.
 */
public class FilterStepSix extends FilterEffect {
    public FilterStepSix() {
        super(FilterChain.adjustment("color.rgb * vec3(1.0 + level, 1.0, 1.0 - level)", 0.0f));
    }
}
