// Stand-in for gvSIG 1.x (not gvSIG): a set of record indexes.
package com.iver.cit.gvsig.fmap.layers;

import java.util.BitSet;

public class FBitSet extends BitSet {
}
