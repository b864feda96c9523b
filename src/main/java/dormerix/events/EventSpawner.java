/*
 * Fills the race track with objects. Each method asks the track for a segment and a world point at
 * a distance along the track and a sideways offset, creates a TrackObject of a numeric type there,
 * records that distance on it and adds it to the segment's object list. onStart places two single
 * objects, onUpdate lays regular rows along both sides plus one randomly spaced row, and onStop
 * scatters objects at random offsets on both sides. Any position whose segment lookup returns null
 * is skipped. The race comes from the Scheduler constant.
 */
package dormerix.events;

import dormerix.core.Rand;

public final class EventSpawner  implements Scheduler{
    public final void onStart() {
        PlacementPoint point = new PlacementPoint();
        PlacementInfo info = new PlacementInfo();
        Segment segment;
        // 2048000 is 500 << 12, the same 4096 scale that the step sizes below use; offset 0 means
        // no sideways shift.
        if ((segment = race.getTrack().findSegment(2048000L, 0L, null, point, info)) != null) {
            TrackObject object = TrackObject.create(1, point.x, point.y, point.z);
            object.position = 2048000L;
            segment.objects.add(object);
        }

        // A second object goes at the track's finishPosition.
        if ((segment = race.getTrack().findSegment(race.getTrack().finishPosition, 0L, null, point, info)) != null) {
            TrackObject object = TrackObject.create(3, point.x, point.y, point.z);
            object.position = race.getTrack().finishPosition;
            segment.objects.add(object);
        }

    }

    public final void onUpdate() {
        PlacementPoint point = new PlacementPoint();
        PlacementInfo info = new PlacementInfo();
        // 204800 is 50 << 12; type 23 at +4200 and type 24 at -4200 use this same spacing, so they
        // are placed at the same distances.
        long position = 204800L;

        // A do-while runs the body once before it checks length, so even a track shorter than
        // 204800 gets one lookup at that position.
        do {
            Segment segment;
            if ((segment = race.getTrack().findSegment(position, 4200L, null, point, info)) != null) {
                TrackObject object = TrackObject.create(23, point.x, point.y, point.z);
                object.position = position;
                segment.objects.add(object);
            }
        } while((position += 204800L) <= race.getTrack().length);

        position = 204800L;

        do {
            Segment segment;
            if ((segment = race.getTrack().findSegment(position, -4200L, null, point, info)) != null) {
                TrackObject object = TrackObject.create(24, point.x, point.y, point.z);
                object.position = position;
                segment.objects.add(object);
            }
        } while((position += 204800L) <= race.getTrack().length);

        position = 8192000L;

        do {
            Segment segment;
            if ((segment = race.getTrack().findSegment(position, -2000L, null, point, info)) != null) {
                TrackObject object = TrackObject.create(21, point.x, point.y, point.z);
                object.position = position;
                segment.objects.add(object);
            }
        } while((position += 3200 + Rand.randomInt() % 1000 << 12) <= race.getTrack().length);

    }

    public final void onStop() {
        PlacementPoint point = new PlacementPoint();
        PlacementInfo info = new PlacementInfo();
        long position = 409600L;

        do {
            // The side comes from a coin flip on randomInt() parity; a remainder of 1200, for
            // example, gives 9200 or -9200.
            long offset = 8000 + Rand.randomInt() % 4000;
            if (Rand.randomInt() % 2 == 0) {
                offset = -offset;
            }

            Segment segment;
            if ((segment = race.getTrack().findSegment(position, offset, null, point, info)) != null) {
                // Variant 0 creates type 22 and variant 1 creates type 14; the side does not
                // change the type.
                int variant = Rand.randomInt() % 2;
                int type = -1;
                if (variant == 0) {
                    type = 22;
                    if (offset < 0L) {
                        type = 22;
                    }
                } else if (variant == 1) {
                    type = 14;
                    if (offset < 0L) {
                        type = 14;
                    }
                }

                TrackObject object = TrackObject.create(type, point.x, point.y, point.z);
                object.position = position;
                segment.objects.add(object);
            }
        } while((position += 400 + Rand.randomInt() % 100 << 12) <= race.getTrack().length);

        // A second pass from the same start uses its own point and info objects, a narrower offset
        // of 5500 plus randomInt() % 1500, and six types from 36 to 41 picked by randomInt() % 6.
        PlacementPoint scenePoint = new PlacementPoint();
        PlacementInfo sceneInfo = new PlacementInfo();
        long scenePosition = 409600L;

        do {
            long offset = 5500 + Rand.randomInt() % 1500;
            if (Rand.randomInt() % 2 == 0) {
                offset = -offset;
            }

            Segment segment;
            if ((segment = race.getTrack().findSegment(scenePosition, offset, null, scenePoint, sceneInfo)) != null) {
                int variant = Rand.randomInt() % 6;
                int type = -1;
                if (variant == 0) {
                    type = 36;
                    if (offset < 0L) {
                        type = 36;
                    }
                } else if (variant == 1) {
                    type = 37;
                    if (offset < 0L) {
                        type = 37;
                    }
                } else if (variant == 2) {
                    type = 38;
                    if (offset < 0L) {
                        type = 38;
                    }
                } else if (variant == 3) {
                    type = 39;
                    if (offset < 0L) {
                        type = 39;
                    }
                } else if (variant == 4) {
                    type = 40;
                    if (offset < 0L) {
                        type = 40;
                    }
                } else if (variant == 5) {
                    type = 41;
                    if (offset < 0L) {
                        type = 41;
                    }
                }

                TrackObject object = TrackObject.create(type, scenePoint.x, scenePoint.y, scenePoint.z);
                object.position = scenePosition;
                segment.objects.add(object);
            }
        } while((scenePosition += 400 + Rand.randomInt() % 100 << 12) <= race.getTrack().length);

    }
}
