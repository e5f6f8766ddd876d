/*
 * Supplies a FilterChain preset made of the six step filters, added in step order one through six.
 */
package quavania.cyberpunk;

import java.util.ArrayList;
import java.util.List;

public class DefaultFilterGroup extends FilterChain {

	public DefaultFilterGroup() {
		// The list comes from a static helper because nothing may run before super.
		super(buildFilters());
	}

	private static List<FilterEffect> buildFilters() {
		List<FilterEffect> filters = new ArrayList<>();
		filters.add(new FilterStepOne());
		filters.add(new FilterStepTwo());
		filters.add(new FilterStepThree());
		filters.add(new FilterStepFour());
		filters.add(new FilterStepFive());
		filters.add(new FilterStepSix());
		return filters;
	}

}
