// Stand-in for UMP's ConsentInformation listener types: a_2 info-update success, c_2 info-update failure.
package t5;

import consentapi.FormError;

public interface b_2 {
    interface a_2 {
        void a();
    }

    interface c_2 {
        void b(FormError error);
    }
}
