/*
 * Reports a tapped list or grid item by its adapter position.
 */
package com.pritelor.EventListener;

public interface RecycleViewClickListener {
    void onClick(int position);
}
