package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the playback speed that the speed picker works on.
 */
class SpeedViewModel : ViewModel() {
    val speed = MutableLiveData(1.0f)
}
