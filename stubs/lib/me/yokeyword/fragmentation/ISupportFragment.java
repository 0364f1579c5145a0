// Stand-in for the Fragmentation library (me.yokeyword): a fragment its navigation can start.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
