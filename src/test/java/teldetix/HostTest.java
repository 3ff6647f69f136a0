package teldetix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HostTest extends HostFixture {

    @Test
    public void pinsMenuAllocatesAndReleasesThroughTheMode() throws Exception {
        assertTrue(menuItem("OC1").isSelected());
        assertFalse(menuItem("OCTRIG1").isSelected());
        printed();
        menuItem("OCTRIG1").doClick();
        assertTrue(printed().contains("pin RPI37 (OCTRIG1): input, digital"));
        menuItem("OCTRIG2").doClick();
        menuItem("OCTRIG2").doClick();
        String released = printed();
        assertTrue(released.contains("pin released: RPI38 (OCTRIG2)"));
        assertTrue(released.contains("alert OC1: The OCTRIG2 pin is not allocated to this module"));
        menuItem("OCTRIG2").doClick();
        assertTrue(printed().contains("alert cleared OC1: The OCTRIG2 pin is not allocated to this module"));
        menuItem("OC1").doClick();
        assertTrue(printed().contains("alert OC1: The OC pin is not allocated to this module"));
    }
}
