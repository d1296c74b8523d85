package it.interfase.testbeacon;

public final class R {
    private R() {
    }

    public static final class array {
        public static int path_loss_values = 2130903040;
        public static int time_interval_values = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int colorAccent = 2131099696;
        public static int colorPrimary = 2131099697;
        public static int colorPrimaryDark = 2131099698;
        public static int gray = 2131099756;
        public static int green = 2131099757;
        public static int purple_200 = 2131100424;
        public static int purple_500 = 2131100425;
        public static int purple_700 = 2131100426;
        public static int red = 2131100427;
        public static int teal_200 = 2131100440;
        public static int teal_700 = 2131100441;
        public static int white = 2131100444;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230886;
        public static int ic_launcher_foreground = 2131230887;

        private drawable() {
        }
    }

    public static final class id {
        public static int actualCoordinates = 2131296326;
        public static int airDistance = 2131296330;
        public static int audioImageView = 2131296343;
        public static int audioOnButton = 2131296344;
        public static int beaconList = 2131296351;
        public static int beaconPositionDistance = 2131296352;
        public static int beaconPositionId3 = 2131296353;
        public static int beaconPositionRssi = 2131296354;
        public static int beaconPositionState = 2131296355;
        public static int beaconsList = 2131296356;
        public static int buttonRanging = 2131296367;
        public static int checkboxVeryCloseVoice = 2131296381;
        public static int deleteButton = 2131296413;
        public static int distance = 2131296429;
        public static int distanceFromStart = 2131296430;
        public static int distanceTextView = 2131296431;
        public static int distanceToEnd = 2131296432;
        public static int divider = 2131296433;
        public static int editDistance = 2131296448;
        public static int editLabel = 2131296449;
        public static int editLatitude = 2131296450;
        public static int editLongitude = 2131296451;
        public static int editTextName = 2131296452;
        public static int htmlFileName = 2131296497;
        public static int iconView = 2131296499;
        public static int label = 2131296517;
        public static int latitude = 2131296519;
        public static int longitude = 2131296530;
        public static int main = 2131296532;
        public static int nameTextView = 2131296592;
        public static int newButton = 2131296603;
        public static int pathDistance = 2131296640;
        public static int pathLossSpinner = 2131296641;
        public static int pathLossTextView = 2131296642;
        public static int pathName = 2131296643;
        public static int pathSpinner = 2131296645;
        public static int pointInPathClose = 2131296649;
        public static int pointInPathDistance = 2131296650;
        public static int pointInPathName = 2131296651;
        public static int pointState = 2131296652;
        public static int pointsView = 2131296653;
        public static int poisList = 2131296654;
        public static int saveButton = 2131296672;
        public static int spinnerVeryCloseDistance = 2131296713;
        public static int tab_layout = 2131296736;
        public static int textId3 = 2131296753;
        public static int timeIntervalSpinner = 2131296768;
        public static int timeIntervalTextView = 2131296769;
        public static int view_pager = 2131296795;
        public static int webview = 2131296803;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_configuration = 2131492892;
        public static int activity_domacio_proximity = 2131492893;
        public static int activity_domacio_proximity2 = 2131492894;
        public static int activity_gps_proximity_configuration = 2131492895;
        public static int activity_main = 2131492896;
        public static int activity_outdoor_path_gps = 2131492897;
        public static int activity_outdoor_proximity_gps = 2131492898;
        public static int beacon_position = 2131492899;
        public static int component_beacon_configuration = 2131492900;
        public static int layout_beacon_list = 2131492919;
        public static int layout_gps_list = 2131492920;
        public static int layout_webview = 2131492921;
        public static int percorso_path_gps = 2131492979;
        public static int poi_edit_adapter = 2131492980;
        public static int point_in_path = 2131492981;
        public static int point_of_intereset = 2131492982;
        public static int spinner_item = 2131492986;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int beacons = 2131755008;
        public static int path_bora_fontana = 2131755009;
        public static int path_interfase_baretto = 2131755010;
        public static int poi = 2131755011;

        private raw() {
        }
    }

    public static final class string {
        public static int _0_visible_beacons = 2131820544;
        public static int _1_beacon = 2131820545;
        public static int accelerometer = 2131820573;
        public static int altbeacon = 2131820574;
        public static int app_name = 2131820576;
        public static int audio = 2131820578;
        public static int average_rssi = 2131820579;
        public static int beacons = 2131820580;
        public static int blueup = 2131820581;
        public static int blxe = 2131820582;
        public static int compute = 2131820618;
        public static int config_gps = 2131820619;
        public static int configurazione = 2131820620;
        public static int configurazioni = 2131820621;
        public static int delete = 2131820622;
        public static int disable_ranging = 2131820623;
        public static int dist = 2131820624;
        public static int distance = 2131820625;
        public static int distances = 2131820626;
        public static int domacio = 2131820627;
        public static int edit = 2131820628;
        public static int enable_ranging = 2131820629;
        public static int gps = 2131820635;
        public static int gyroscope = 2131820636;
        public static int id3 = 2131820639;
        public static int kio = 2131820641;
        public static int kio_proximity = 2131820642;
        public static int kontakt = 2131820643;
        public static int lontano = 2131820644;
        public static int magnetometer = 2131820661;
        public static int medio = 2131820684;
        public static int novalue = 2131820747;
        public static int orientation_angles = 2131820748;
        public static int outdoor_complete_beacon = 2131820749;
        public static int outdoor_path_gps = 2131820750;
        public static int outdoor_position_beacon = 2131820751;
        public static int outdoor_proximity_beacon = 2131820752;
        public static int outdoor_proximity_gps = 2131820753;
        public static int pathloss = 2131820759;
        public static int percorso_gps = 2131820760;
        public static int position = 2131820761;
        public static int prossimit = 2131820762;
        public static int prossimit_ble = 2131820763;
        public static int prossimit_gps = 2131820764;
        public static int rotation_matrix = 2131820765;
        public static int rssi = 2131820766;
        public static int rxble = 2131820767;
        public static int save = 2131820768;
        public static int second = 2131820773;
        public static int sensors = 2131820774;
        public static int start = 2131820777;
        public static int start_bluep = 2131820778;
        public static int start_kio = 2131820779;
        public static int test_distance = 2131820781;
        public static int test_sensors = 2131820782;
        public static int test_sensors_no_magnetic = 2131820783;
        public static int time_interval = 2131820784;
        public static int utilities = 2131820785;
        public static int vicino = 2131820786;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_TestBeacon = 2131886200;
        public static int Theme_TestBeacon = 2131886709;
        public static int beaconDistance = 2131887208;
        public static int beaconId3 = 2131887209;
        public static int beaconState = 2131887210;
        public static int bigText = 2131887211;
        public static int gpsActualCoordinates = 2131887212;
        public static int mediumText = 2131887213;
        public static int pointInPathClose = 2131887214;
        public static int pointInPathDistance = 2131887215;
        public static int smallText = 2131887216;
        public static int veryBigText = 2131887217;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
