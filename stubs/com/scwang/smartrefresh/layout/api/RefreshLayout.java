/* Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout, which no registry here serves. */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's interface, which declares the layout's methods.
 */
public interface RefreshLayout {
}
