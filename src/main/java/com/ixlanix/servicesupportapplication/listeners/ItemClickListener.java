/*
 * Callback for a tap on a ListOfCode item, with its position.
 */
package com.ixlanix.servicesupportapplication.listeners;

import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode;

public interface ItemClickListener {
  void onItemClick(ListOfCode listOfCode, int position);
}
