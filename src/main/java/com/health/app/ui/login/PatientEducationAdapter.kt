/*
 * Shows patient-education entries as rows in a RecyclerView. Each row is inflated from the
 * quick-links layout with data binding, and its view holder gets the listener passed in, so
 * selections reach the owner. setItems swaps in a whole new list and redraws every row.
 */
package com.health.app.ui.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowLoginQuickLinksBinding
import com.health.ddmfv.model.patienteducation.PatientEducationData
import org.welmevel.mychart.R

class PatientEducationAdapter(private val patientEducationItemSelection: LoginPatientEducationListener) :
      RecyclerView.Adapter<PatientEducationViewHolder>() {

      /**
       * Holds the very list passed to setItems, not a copy.
       */
      private var items: MutableList<PatientEducationData> = mutableListOf()

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientEducationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The cast holds only while this layout generates RowLoginQuickLinksBinding.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                  inflater, R.layout.row_login_quick_links, parent, false
            ) as RowLoginQuickLinksBinding
            return PatientEducationViewHolder(binding, patientEducationItemSelection)
      }

      fun setItems(dataList: MutableList<PatientEducationData>) {
            this.items = dataList
            // With no diffing, every visible row is rebound.
            this.notifyDataSetChanged()
      }

      override fun getItemCount(): Int {
            return items.size
      }

      override fun onBindViewHolder(holder: PatientEducationViewHolder, position: Int) {
            holder.bind(items[position])
      }
}
