// Stand-in for the maker's bdf framework (no registry serves it): an item that can be hung in a Tree.
package com.melnelor.bdf.base.common.tree;

public interface Treeable<K> {

	K getGuid();

	K getParentGuid();
}
