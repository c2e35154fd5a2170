/*
 * Loads the guide sections through AsyncTaskRunner and exposes them, with a loading flag, as
 * read-only LiveData. loadDevices sets loading true, and the result callback clears it and then
 * publishes the list.
 */
package akeeyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalterex.app.custom.akeeyo.guide.bz.AkeeyoDeviceBzServices
import model.DeviceSection
import tasks.AsyncTaskRunner

/**
 * The Akeeyo device guide's sections, read by AkeeyoDeviceBzServices from the bundled guide.
 */
class AkeeyoDeviceViewModel : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val sections = MutableLiveData<List<DeviceSection>?>()

    fun loadingLiveData(): LiveData<Boolean> = loading

    fun deviceSectionsLiveData(): LiveData<List<DeviceSection>?> = sections

    fun loadDevices() {
        loading.value = true
        // Whatever loadGroups returns is copied into a List, which the callback stores even when
        // it is empty.
        AsyncTaskRunner.run({ AkeeyoDeviceBzServices.getInstance().loadGroups().toList() }) { list ->
            loading.value = false
            sections.value = list
        }
    }
}
