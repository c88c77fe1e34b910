/*
 * Callback for a click on a DiagramList entry, with its position.
 */
package com.ixlanix.servicesupportapplication.listeners

import com.ixlanix.servicesupportapplication.model.pojo.DiagramList

interface DiagramListener {

    fun onDiagramClick( diagramList: DiagramList,position: Int)
}
