#!/bin/sh
# Stand-in for the app's servers, not the real service: makes the placeholder media of the
# stand-in server's data folder once (solid-colour covers, a 2 s solid-colour H.264 clip cut into
# two AES-128 MPEG-TS segments with its playlist and key, placeholder patch/APK files).
set -e
cd "$(dirname "$0")/data/media"
rm -f cover*.png clip*.ts clip.m3u8 video.key keyinfo *.apk
for c in red green blue orange; do
  ffmpeg -v error -f lavfi -i "color=c=$c:s=32x18" -frames:v 1 "cover-$c.png"
done
openssl rand 16 > video.key
printf 'video.key\nvideo.key\n' > keyinfo
ffmpeg -v error -f lavfi -i "color=c=blue:s=64x36:r=10:d=2" -c:v libx264 -preset veryfast \
  -pix_fmt yuv420p -g 10 -f hls -hls_time 1 -hls_list_size 0 -hls_key_info_file keyinfo \
  -hls_segment_filename 'clip%d.ts' clip.m3u8
rm -f keyinfo
printf 'stand-in patch file, not a real patch\n' > patch-1.0.0-2.apk
printf 'stand-in full package, not a real APK\n' > rstar-1.0.1.apk
