package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_attendance_task: time slot, date, requirement, status and the punch action.
 */
public abstract class ItemAttendanceTaskBinding extends ViewDataBinding {
   @NonNull
   public final TextView timeSlotText;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final TextView requirementText;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView actionView;

   public ItemAttendanceTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timeSlotText, TextView dateText, TextView requirementText, TextView statusText, TextView actionView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.timeSlotText = timeSlotText;
      this.dateText = dateText;
      this.requirementText = requirementText;
      this.statusText = statusText;
      this.actionView = actionView;
   }
}
