/*
 * An empty holder for attribute resource IDs, with no fields to read.
 */
package cn.obsarix.mvvmframe;

public final class R$attr {
}
