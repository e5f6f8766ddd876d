package quavania.cyberpunk;

/**
 * Gamma step of the IMAGE_ADJUST chain: level is the power each channel is raised to, at its neutral value.
 */
public class FilterStepFive extends FilterEffect {
    public FilterStepFive() {
        super(FilterChain.adjustment("pow(color.rgb, vec3(level))", 1.0f));
    }
}
