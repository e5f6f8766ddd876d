package quavania.cyberpunk;

/**
 * Saturation step of the IMAGE_ADJUST chain: level is the mix between the pixel's grey and its
 * colour, at its neutral value.
 */
public class FilterStepThree extends FilterEffect {
    public FilterStepThree() {
        super(FilterChain.adjustment("mix(vec3(dot(color.rgb, vec3(0.2125, 0.7154, 0.0721))), color.rgb, level)", 1.0f));
    }
}
