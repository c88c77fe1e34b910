/*
 * Callback for a tap on a CommonIssues item, with its list position.
 */
package com.ixlanix.servicesupportapplication.listeners;

import com.ixlanix.servicesupportapplication.model.pojo.CommonIssues;

public interface CommonIssuesListener {
  void onCommonIssuesItemClick(CommonIssues commonIssues, int position);
}
