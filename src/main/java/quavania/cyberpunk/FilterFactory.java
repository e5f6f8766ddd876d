/*
 * Maps each requested EffectType to a newly built FilterEffect through one switch, after recording
 * the requested type in a private static field and logging it. Every case constructs a fresh
 * instance and then breaks, so callers never share a filter object between calls. Constants
 * without a case, including NONE, the initial value of that field, leave the result null, so
 * callers must handle a null filter.
 */
package quavania.cyberpunk;

import android.util.Log;

public class FilterFactory {
    /**
     * Holds the last type passed to createFilter. It starts as NONE and is overwritten on every
     * call, even when the switch finds no matching case. Because it is static, there is one value
     * for the whole process rather than one per view.
     */
    private static EffectType currentFilterType = EffectType.NONE;

    /**
     * Keeps no state apart from currentFilterType. For example, createFilter(PE03_40) records
     * PE03_40, jumps to that case, builds a PortraitEffect03_40, breaks and returns that object.
     */
    public static FilterEffect createFilter(EffectType filterType) {
        // Starts as null, so any enum constant the switch does not list reaches the return with
        // null.
        FilterEffect filter = null;

        // Assigned before the switch, so a null argument is recorded and logged before the switch
        // throws.
        currentFilterType = filterType;

        Log.d("TEST", "fitlerType:" + currentFilterType);

        // Switching on a null enum throws NullPointerException, so a null filterType never reaches
        // the return. Because there is no default branch, unlisted constants skip the whole block.
        switch(filterType) {
            // IMAGE_ADJUST is the only case that builds a DefaultFilterGroup instead of a class
            // tied to one numbered effect.
            case IMAGE_ADJUST:
                filter = new DefaultFilterGroup();
                break;

            // The bare PE00 constant builds Hw00_70Filter, while PE00_70 below builds a separate
            // Hw00_70AltFilter, so these two constants produce objects of different classes.
            case PE00: {
                filter = new Hw00_70Filter();
                // Each case ends in break. Without it, control would fall into the next case and
                // replace filter with that case's object, and the caller would get the wrong
                // effect.
                break;
            }

            // The PE00 family steps by tens from _10 to _100, and most of its members build Hw00_
            // classes. In the PE01 to PE09 families, every case builds a PortraitEffect class
            // instead.
            case PE00_10: {
                filter = new Hw00_10Filter();
                break;
            }

            case PE00_20: {
                filter = new Hw00_20Filter();
                break;
            }

            case PE00_30: {
                filter = new Hw00_30Filter();
                break;
            }

            case PE00_40: {
                filter = new Hw00_40Filter();
                break;
            }

            case PE00_50: {
                filter = new Hw00_50Filter();
                break;
            }

            case PE00_60: {
                filter = new Hw00_60Filter();
                break;
            }

            // This member departs from the Hw00_N naming of its neighbours by building the Alt
            // class. Keep it distinct from the bare PE00 case when renaming either class.
            case PE00_70: {
                filter = new Hw00_70AltFilter();
                break;
            }

            case PE00_80: {
                filter = new Hw00_80Filter();
                break;
            }

            // PE00_90 is the one member of the PE00 family that builds a PortraitEffect class
            // instead of an Hw00_ class.
            case PE00_90: {
                filter = new PortraitEffect00_90();
                break;
            }
            // PE00_100 closes the PE00 family, and Hw00_100Filter is built only here.
            case PE00_100: {
                filter = new Hw00_100Filter();
                break;
            }

            // From PE01 on, each family follows one pattern. The bare constant PEnn builds
            // PortraitEffectnn, and PEnn_k builds PortraitEffectnn_k for k from 10 to 100 in steps
            // of 10; for example, PE01_30 gives PortraitEffect01_30.
            case PE01: {
                filter = new PortraitEffect01();
                break;
            }

            case PE01_10: {
                filter = new PortraitEffect01_10();
                break;
            }

            case PE01_20: {
                filter = new PortraitEffect01_20();
                break;
            }

            case PE01_30: {
                filter = new PortraitEffect01_30();
                break;
            }

            case PE01_40: {
                filter = new PortraitEffect01_40();
                break;
            }

            case PE01_50: {
                filter = new PortraitEffect01_50();
                break;
            }

            case PE01_60: {
                filter = new PortraitEffect01_60();
                break;
            }

            case PE01_70: {
                filter = new PortraitEffect01_70();
                break;
            }

            case PE01_80: {
                filter = new PortraitEffect01_80();
                break;
            }

            case PE01_90: {
                filter = new PortraitEffect01_90();
                break;
            }

            // PE01_100 ends the PE01 family and the next case starts PE02, so each family has
            // eleven cases: the bare constant plus ten suffixed ones.
            case PE01_100: {
                filter = new PortraitEffect01_100();
                break;
            }

            // The PE02 family has eleven cases mapping PE02 and PE02_10 through PE02_100 onto the
            // PortraitEffect02 classes with the same suffix.
            case PE02: {
                filter = new PortraitEffect02();
                break;
            }

            case PE02_10: {
                filter = new PortraitEffect02_10();
                break;
            }

            case PE02_20: {
                filter = new PortraitEffect02_20();
                break;
            }

            case PE02_30: {
                filter = new PortraitEffect02_30();
                break;
            }

            case PE02_40: {
                filter = new PortraitEffect02_40();
                break;
            }

            case PE02_50: {
                filter = new PortraitEffect02_50();
                break;
            }

            case PE02_60: {
                filter = new PortraitEffect02_60();
                break;
            }

            case PE02_70: {
                filter = new PortraitEffect02_70();
                break;
            }

            case PE02_80: {
                filter = new PortraitEffect02_80();
                break;
            }

            case PE02_90: {
                filter = new PortraitEffect02_90();
                break;
            }

            case PE02_100: {
                filter = new PortraitEffect02_100();
                break;
            }

            // The PE03 family follows the same eleven-case pattern, where the suffix on the
            // constant is the suffix on the PortraitEffect03 class.
            case PE03: {
                filter = new PortraitEffect03();
                break;
            }

            case PE03_10: {
                filter = new PortraitEffect03_10();
                break;
            }

            case PE03_20: {
                filter = new PortraitEffect03_20();
                break;
            }

            case PE03_30: {
                filter = new PortraitEffect03_30();
                break;
            }

            case PE03_40: {
                filter = new PortraitEffect03_40();
                break;
            }

            case PE03_50: {
                filter = new PortraitEffect03_50();
                break;
            }

            case PE03_60: {
                filter = new PortraitEffect03_60();
                break;
            }

            case PE03_70: {
                filter = new PortraitEffect03_70();
                break;
            }

            case PE03_80: {
                filter = new PortraitEffect03_80();
                break;
            }

            case PE03_90: {
                filter = new PortraitEffect03_90();
                break;
            }

            case PE03_100: {
                filter = new PortraitEffect03_100();
                break;
            }

            // The PE04 family pairs each constant with the PortraitEffect04 class of the same
            // suffix, so PE04_60, for example, builds PortraitEffect04_60.
            case PE04: {
                filter = new PortraitEffect04();
                break;
            }

            case PE04_10: {
                filter = new PortraitEffect04_10();
                break;
            }

            case PE04_20: {
                filter = new PortraitEffect04_20();
                break;
            }

            case PE04_30: {
                filter = new PortraitEffect04_30();
                break;
            }

            case PE04_40: {
                filter = new PortraitEffect04_40();
                break;
            }

            case PE04_50: {
                filter = new PortraitEffect04_50();
                break;
            }

            case PE04_60: {
                filter = new PortraitEffect04_60();
                break;
            }

            case PE04_70: {
                filter = new PortraitEffect04_70();
                break;
            }

            case PE04_80: {
                filter = new PortraitEffect04_80();
                break;
            }

            case PE04_90: {
                filter = new PortraitEffect04_90();
                break;
            }

            case PE04_100: {
                filter = new PortraitEffect04_100();
                break;
            }

            // The PE05 family again has eleven cases, from the bare PE05 through PE05_100, each
            // building its namesake class.
            case PE05: {
                filter = new PortraitEffect05();
                break;
            }

            case PE05_10: {
                filter = new PortraitEffect05_10();
                break;
            }

            case PE05_20: {
                filter = new PortraitEffect05_20();
                break;
            }

            case PE05_30: {
                filter = new PortraitEffect05_30();
                break;
            }

            case PE05_40: {
                filter = new PortraitEffect05_40();
                break;
            }

            case PE05_50: {
                filter = new PortraitEffect05_50();
                break;
            }

            case PE05_60: {
                filter = new PortraitEffect05_60();
                break;
            }

            case PE05_70: {
                filter = new PortraitEffect05_70();
                break;
            }

            case PE05_80: {
                filter = new PortraitEffect05_80();
                break;
            }

            case PE05_90: {
                filter = new PortraitEffect05_90();
                break;
            }

            case PE05_100: {
                filter = new PortraitEffect05_100();
                break;
            }

            // The PE06 family maps PE06 and PE06_10 through PE06_100 onto PortraitEffect06 classes
            // with matching suffixes.
            case PE06: {
                filter = new PortraitEffect06();
                break;
            }

            case PE06_10: {
                filter = new PortraitEffect06_10();
                break;
            }

            case PE06_20: {
                filter = new PortraitEffect06_20();
                break;
            }

            case PE06_30: {
                filter = new PortraitEffect06_30();
                break;
            }

            case PE06_40: {
                filter = new PortraitEffect06_40();
                break;
            }

            case PE06_50: {
                filter = new PortraitEffect06_50();
                break;
            }

            case PE06_60: {
                filter = new PortraitEffect06_60();
                break;
            }

            case PE06_70: {
                filter = new PortraitEffect06_70();
                break;
            }

            case PE06_80: {
                filter = new PortraitEffect06_80();
                break;
            }

            case PE06_90: {
                filter = new PortraitEffect06_90();
                break;
            }

            case PE06_100: {
                filter = new PortraitEffect06_100();
                break;
            }

            // The PE07 family follows the same naming rule, so adding or removing a constant here
            // means adding or removing exactly one case.
            case PE07: {
                filter = new PortraitEffect07();
                break;
            }

            case PE07_10: {
                filter = new PortraitEffect07_10();
                break;
            }

            case PE07_20: {
                filter = new PortraitEffect07_20();
                break;
            }

            case PE07_30: {
                filter = new PortraitEffect07_30();
                break;
            }

            case PE07_40: {
                filter = new PortraitEffect07_40();
                break;
            }

            case PE07_50: {
                filter = new PortraitEffect07_50();
                break;
            }

            case PE07_60: {
                filter = new PortraitEffect07_60();
                break;
            }

            case PE07_70: {
                filter = new PortraitEffect07_70();
                break;
            }

            case PE07_80: {
                filter = new PortraitEffect07_80();
                break;
            }

            case PE07_90: {
                filter = new PortraitEffect07_90();
                break;
            }

            case PE07_100: {
                filter = new PortraitEffect07_100();
                break;
            }

            // The PE08 family has eleven cases, each building the PortraitEffect08 class whose
            // suffix matches the constant.
            case PE08: {
                filter = new PortraitEffect08();
                break;
            }

            case PE08_10: {
                filter = new PortraitEffect08_10();
                break;
            }

            case PE08_20: {
                filter = new PortraitEffect08_20();
                break;
            }

            case PE08_30: {
                filter = new PortraitEffect08_30();
                break;
            }

            case PE08_40: {
                filter = new PortraitEffect08_40();
                break;
            }

            case PE08_50: {
                filter = new PortraitEffect08_50();
                break;
            }

            case PE08_60: {
                filter = new PortraitEffect08_60();
                break;
            }

            case PE08_70: {
                filter = new PortraitEffect08_70();
                break;
            }

            case PE08_80: {
                filter = new PortraitEffect08_80();
                break;
            }

            case PE08_90: {
                filter = new PortraitEffect08_90();
                break;
            }

            case PE08_100: {
                filter = new PortraitEffect08_100();
                break;
            }

            // The PE09 family is the last one and keeps the same one-to-one mapping from constant
            // suffix to class suffix.
            case PE09: {
                filter = new PortraitEffect09();
                break;
            }

            case PE09_10: {
                filter = new PortraitEffect09_10();
                break;
            }

            case PE09_20: {
                filter = new PortraitEffect09_20();
                break;
            }

            case PE09_30: {
                filter = new PortraitEffect09_30();
                break;
            }

            case PE09_40: {
                filter = new PortraitEffect09_40();
                break;
            }

            case PE09_50: {
                filter = new PortraitEffect09_50();
                break;
            }

            case PE09_60: {
                filter = new PortraitEffect09_60();
                break;
            }

            case PE09_70: {
                filter = new PortraitEffect09_70();
                break;
            }

            case PE09_80: {
                filter = new PortraitEffect09_80();
                break;
            }

            case PE09_90: {
                filter = new PortraitEffect09_90();
                break;
            }

            // PE09_100 is the last case. Any EffectType without its own case here makes
            // createFilter return null.
            case PE09_100: {
                filter = new PortraitEffect09_100();
                break;
            }
        }

        // Returns the new filter, or null when the type had no case. Nothing is cached, so every
        // call constructs a fresh object.
        return filter;
    }
}
